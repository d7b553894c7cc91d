/*
 * Signs a user in by name and email: the save button checks both fields, sends them to the
 * server's GetProfileInfo method, and stores the returned profile on the device, where DbProvider
 * makes it the current one. The network work runs off the main thread and the callbacks come back
 * on it, so the activity can show dialogs and finish from them.
 */
package com.sellarel.jlimomapprototype.activity.profile.v1

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.R
import com.sellarel.jlimomapprototype.activity.PermissionActivity
import com.sellarel.jlimomapprototype.dialog.MessageDialog
import com.sellarel.jlimomapprototype.utils.Common
import com.sellarel.jlimomapprototype.utils.FieldNameType
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.JLimoProtocol
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.ws.obj.param.Ws_GetProfileInfoParam
import com.sellarel.ws.obj.profile.Ws_Profile
import org.json.JSONObject

/** Logs in to the profile of an email, or creates it, and saves it on the device. */
class ProfileActivity : PermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        findViewById<View>(R.id.profile_save).setOnClickListener { loginOrCreateProfile() }
    }

    private fun loginOrCreateProfile() {
        val name = findViewById<EditText>(R.id.profile_name).text.toString()
        val email = findViewById<EditText>(R.id.profile_email).text.toString()
        // Common.isValidForm judges both fields; when it rejects them nothing is sent.
        if (!Common.isValidForm(mapOf(FieldNameType.NAME to name, FieldNameType.EMAIL to email))) {
            MessageDialog(this).show("Profile", "Please enter your name and email")
            return
        }
        val parameters = JSONObject()
        // The arguments go as one JSON string under the ARGS key rather than as a nested object.
        parameters.put(JLimoProtocol.GetProfileInfo.ARGS, GsonUtils.toJson(Ws_GetProfileInfoParam(0, name, email)))
        JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl()).call(JLimoProtocol.GetProfileInfo.METHOD, parameters, object : JsonRpcClient.Callback {
            override fun onSuccess(data: Any?) {
                // The result is turned back into JSON text and parsed as a Ws_Profile; saving
                // replaces any row with the same custId, so a repeated login updates the profile
                // instead of adding a second one.
                DbProvider(this@ProfileActivity).saveProfile(GsonUtils.fromJson(data.toString(), Ws_Profile::class.java))
                // A caller that checks for a profile gets RESULT_OK; opened on its own, the form stays.
                if (intent.getBooleanExtra(CHECK_PROFILE_CALLER, false)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            override fun onError(caught: JsonRpcException?) {
                // A failure without a message still shows the dialog, with an empty body.
                MessageDialog(this@ProfileActivity).show("Error", caught?.message ?: "")
            }
        })
    }

    companion object {
        const val CHECK_PROFILE_CALLER = "CHECK_PROFILE_CALLER"
    }
}
