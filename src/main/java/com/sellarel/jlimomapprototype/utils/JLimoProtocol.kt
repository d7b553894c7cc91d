package com.sellarel.jlimomapprototype.utils

class JLimoProtocol {
    object GetCCFraudStatus {
        const val METHOD = "GetCCFraudStatus"
        /**
         * This is the key under which the serialized argument object sits in the request
         * parameters.
         */
        const val ARGS = "params"
    }
}
