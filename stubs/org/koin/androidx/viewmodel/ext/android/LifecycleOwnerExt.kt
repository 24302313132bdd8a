// Stand-in for koin-androidx-viewmodel 2.x (io.insert-koin) org.koin.androidx.viewmodel.ext.android.
// The app runs on the support library (android.arch), so the androidx getViewModel() is the same
// as the android.arch one: it makes or finds the owner's ViewModel, resolved from Koin.
package org.koin.androidx.viewmodel.ext.android

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.android.viewmodel.ext.android.getViewModel as getArchViewModel

inline fun <reified T : ViewModel> LifecycleOwner.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)

fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T = getArchViewModel(clazz, qualifier, parameters)
