package com.sellarel.jlimomapprototype.appdata

import android.content.Context
import com.sellarel.jlimomapprototype.utils.database.DbProvider
import com.sellarel.ws.obj.profile.Ws_Profile

object AppState {
    /** The profile saved on the device, or null; it is read anew on every call, whatever [refresh] says. */
    @JvmStatic
    fun getCurrentProfile(context: Context, refresh: Boolean): Ws_Profile? = DbProvider(context).getCurrentProfile()

    /** The stored init parameters; multiple profiles are off when none are stored. */
    @JvmStatic
    fun getInitParameters(context: Context) =
            InitParameters(context.getSharedPreferences("init_parameters", Context.MODE_PRIVATE).getBoolean("enableMultipleProfiles", false))

    class InitParameters(val isEnableMultipleProfiles: Boolean)
}
