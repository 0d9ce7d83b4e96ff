/*
 * Checks every data binding layout the build maps. A regex reads the generated mapper's Java
 * source for each layout tag and the binding class it constructs, keeps the pairs whose class
 * loads, and keys them by R.layout id. The test inflates each layout into a FrameLayout under a
 * Material theme and checks the binding's class. It then runs the pending bindings and asserts
 * that every View field of the class and its binding superclasses is set.
 */
package com.galtatro

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every layout whose binding class is in the build inflates through DataBindingUtil.inflate into
 * that class, with every view the class keeps found. Layouts and classes are the project mapper's
 * (com.solbevia.zenvator.DataBinderMapperImpl), read from its source.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Captures name and class from each "layout/<name>_0".equals(tag)) { … return new <Class>(
     * branch; the lazy [^}]*? keeps a match inside one branch, and names of classes missing from
     * app.databinding are dropped.
     */
    private val layouts = Regex("""layout/(\w+)_0"\.equals\(tag\)\) \{[^}]*?return new (\w+)\(""")
        .findAll(File("src/main/java/com/solbevia/zenvator/DataBinderMapperImpl.java").readText())
        .map { it.groupValues[1] to it.groupValues[2] }.distinct()
        .mapNotNull { (name, cls) -> try { name to Class.forName("app.databinding.$cls") } catch (e: ClassNotFoundException) { null } }
        .associate { (name, cls) -> R.layout::class.java.getField(name).getInt(null) to (name to cls) }

    @Test
    fun everyLayoutInflatesIntoItsBindingClass() {
        assertTrue(layouts.isNotEmpty())
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)
        for ((id, entry) in layouts) {
            val (name, cls) = entry
            val parent = FrameLayout(context)
            val multiRoot = cls.constructors.single().parameterTypes[1].isArray  // a <merge>: inflated into its parent
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), id, parent, multiRoot)
            assertEquals(name, cls, binding.javaClass)
            binding.executePendingBindings()
            // Walks up from the class to ViewDataBinding, stopping before it, so view fields
            // declared on a generated subclass and on its base are both checked.
            generateSequence<Class<*>>(cls) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
                .flatMap { it.declaredFields.asSequence() }.filter { View::class.java.isAssignableFrom(it.type) }
                .forEach { assertNotNull("$name ${it.name}", it.apply { isAccessible = true }.get(binding)) }
        }
    }
}
