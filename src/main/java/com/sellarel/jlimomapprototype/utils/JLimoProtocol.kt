/*
 * Names the JSON-RPC methods the app calls. Each method's arguments go under the same "params"
 * key, as CCFraudStatusUtil does.
 */
package com.sellarel.jlimomapprototype.utils

class JLimoProtocol {
    object GetCCFraudStatus {
        const val METHOD = "GetCCFraudStatus"
        const val ARGS = "params"
    }

    object GetProfileInfo {
        const val METHOD = "GetProfileInfo"
        const val ARGS = "params"
    }

    object EditCompanyAccount {
        const val METHOD = "EditCompanyAccount"
        const val ARGS = "params"
    }

    object GetETAMatrix {
        const val METHOD = "GetETAMatrix"
        const val ARGS = "params"
    }
}
