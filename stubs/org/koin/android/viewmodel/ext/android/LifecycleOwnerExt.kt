// Stand-in for koin-android-viewmodel 2.x (io.insert-koin, android.arch flavour)
// org.koin.android.viewmodel.ext.android: getViewModel() makes or finds the owner's ViewModel
// through android.arch ViewModelProviders, with a factory that resolves it from Koin.
package org.koin.android.viewmodel.ext.android

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.lifecycle.ViewModelStoreOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)

fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T {
    val koin = GlobalContext.get()
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            koin.get(clazz, qualifier, parameters) as VM
    }
    val provider = when (this) {
        is FragmentActivity -> ViewModelProviders.of(this, factory)
        is Fragment -> ViewModelProviders.of(this, factory)
        is ViewModelStoreOwner -> ViewModelProvider(this, factory)
        else -> error("$this has no ViewModelStore for ${clazz.java.name}")
    }
    return if (qualifier != null) {
        provider.get(qualifier.toString(), clazz.java)
    } else {
        provider.get(clazz.java)
    }
}
