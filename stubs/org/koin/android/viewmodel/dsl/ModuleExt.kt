// Stand-in for koin-android-viewmodel 2.x (io.insert-koin, android.arch flavour)
// org.koin.android.viewmodel.dsl: viewModel { } declares a ViewModel as a factory in a Koin module.
package org.koin.android.viewmodel.dsl

import android.arch.lifecycle.ViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

const val ATTRIBUTE_VIEW_MODEL = "isViewModel"

inline fun <reified T : ViewModel> Module.viewModel(
    qualifier: Qualifier? = null,
    override: Boolean = false,
    noinline definition: Definition<T>
): BeanDefinition<T> {
    val beanDefinition = factory(qualifier, override, definition)
    beanDefinition.properties[ATTRIBUTE_VIEW_MODEL] = true
    return beanDefinition
}
