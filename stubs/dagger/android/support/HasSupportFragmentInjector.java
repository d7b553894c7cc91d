// Stand-in for dagger-android-support's HasSupportFragmentInjector, which no served artifact has
// for AndroidX fragments (the last one names the old support library's Fragment).
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
