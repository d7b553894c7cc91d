package com.sellarel.jlimoapi.wsobj.trip

/** A trip; refInJobId and refOutJobId name the affiliate's job it came from or went to. */
class TripObj(var jobId: Int = 0, var refInJobId: String? = null, var refOutJobId: String? = null)
