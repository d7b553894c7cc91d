package com.sellarel.jlimomapprototype.fragment

/** A payments screen that waits for a profile; it finishes that work once ProfileActivity made one. */
interface FOPFragment {
    fun continueAfterProfileActivity()
}
