/*
 * Sends an edited company account to the server's EditCompanyAccount method, then updates the
 * device copy and reports through EditCompanyAccountCallback on the main thread.
 */
package com.sellarel.jlimomapprototype.utils

import android.content.Context
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import org.json.JSONObject

object CompanyAccountUtils {

    /** Sends the account to the server; once it is taken, the saved account of that name is updated. */
    @JvmStatic
    fun editCompanyAccount(context: Context, custId: Long, acct: Ws_MobileAccount, callback: EditCompanyAccountCallback) {
        val parameters = JSONObject()
        // custId and the account go together as one JSON string under ARGS.
        parameters.put(JLimoProtocol.EditCompanyAccount.ARGS, GsonUtils.toJson(mapOf("custId" to custId, "account" to acct)))
        JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call(JLimoProtocol.EditCompanyAccount.METHOD, parameters, object : JsonRpcClient.Callback {
            override fun onSuccess(data: Any?) {
                val dbProvider = DbProvider(context)
                // The row is found by name, the display string AddAccountFragment gave it; with
                // two rows of one name the lowest id wins, and with none only the server copy
                // changes.
                dbProvider.getPaymentObjByName(custId, acct.name)?.let {
                    it.account = acct
                    // The row keeps its id and display string, so this updates it in place.
                    dbProvider.savePaymentObj(custId, it)
                }
                callback.onSuccess()
            }

            override fun onError(caught: JsonRpcException?) {
                // Only the message reaches the caller, and it may be null.
                callback.onError(caught?.message)
            }
        })
    }

    interface EditCompanyAccountCallback {
        fun onSuccess()
        fun onError(err: String?)
    }
}
