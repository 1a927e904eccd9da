/*
 * Hands a ComponentActivity's ViewModel factory, creation extras and store to callers through
 * function objects, and runs a suspend billing step on a PaymentActivity. Each class keeps its
 * counters in a companion object that all its instances share. Each method steps those counters
 * modulo 128 and throws when a sum has the wrong parity, which the starting values avoid.
 */
package com.app.checkout

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope

class FactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    companion object {
        private var enabled: Boolean = true
        private var stage: Int = 0
        private var counter: Int = 1
        private var emptyChars: CharArray = CharArray(0)
        private var active: Boolean = true
        private var seed: Int = 191
    }

    /**
     * From counter 1, stage becomes 22 and factory() sees 30, which is even, so it stores stage
     * 30. Back here next is 73, which is odd, so counter ends at 73 and the factory is returned;
     * counter stays odd across calls.
     */
    override fun invoke(): ViewModelProvider.Factory {
        stage = (counter + 21) % 128
        val factory = factory()
        val next = stage + 43
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return factory
    }

    private fun factory(): ViewModelProvider.Factory {
        val next = counter + 29
        stage = next % 128
        if (next % 2 != 0) {
            activity.defaultViewModelProviderFactory
            ViewConfiguration.getKeyRepeatDelay()
            throw NullPointerException()
        }
        val factory = activity.defaultViewModelProviderFactory
        ViewConfiguration.getKeyRepeatDelay()
        counter = (stage + 91) % 128
        return factory
    }
}

/**
 * Calls prepare, loads a parcelable from ParcelableSource and passes it to complete, in that
 * order.
 */
internal class BillingFlow(private val activity: PaymentActivity) : suspend (CoroutineScope) -> Unit {
    companion object {
        private var state: Int = 0
        private var counter: Int = 1
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing in this class writes counter, so next stays 38, which is even, and the throw is
        // skipped.
        val next = counter + 37
        state = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        PaymentActivity.prepare(activity)
        val parcelable = ParcelableSource.load()
        PaymentActivity.complete(activity, parcelable)
    }
}

/**
 * Prefers a non-null result from extrasFunction and otherwise falls back to the activity's
 * defaultViewModelCreationExtras.
 */
class ExtrasProvider(private val extrasFunction: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    companion object {
        private var marker: Char = '\u0005'
        private var state: Int = 0
        private var counter: Int = 1
        private var emptyChars: CharArray = CharArray(0)
    }

    override fun invoke(): CreationExtras {
        // From counter 1, next is 14, which is even. createExtras then makes counter 73, which is
        // odd, and that keeps later calls on the returning branch.
        val next = counter + 13
        state = next % 128
        if (next % 2 != 0) {
            createExtras()
            throw NullPointerException()
        }
        return createExtras()
    }

    private fun createExtras(): CreationExtras {
        val next = state + 59
        counter = next % 128
        val function = extrasFunction
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // A null function and a null result both reach the activity default. Returning early here
        // skips the state update below, so state stays as invoke set it.
        if (function != null) {
            val provided = function.invoke()
            if (provided != null) {
                return provided
            }
        }
        val extras = activity.defaultViewModelCreationExtras
        Color.alpha(0)
        Color.argb(0, 0, 0, 0)
        state = (counter + 47) % 128
        return extras
    }
}

class StoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    companion object {
        private var stateCounter: Int = 0
        private var counter: Int = 1
        private var emptyChars: CharArray = CharArray(0)
        private var key: Long = -6056801355995472226L
    }

    override fun invoke(): ViewModelStore {
        // stateCounter is only read in this class, so next stays 113, which is odd, and the else
        // branch returns the store.
        val next = stateCounter + 113
        counter = next % 128
        val result: ViewModelStore
        if (next % 2 == 0) {
            store()
            throw ArithmeticException("/ by zero")
        } else {
            result = store()
        }
        return result
    }

    private fun store(): ViewModelStore {
        counter = (stateCounter + 35) % 128
        val viewModelStore = activity.viewModelStore
        TextUtils.getOffsetBefore("", 0)
        TextUtils.lastIndexOf("", '0', 0, 0)
        KeyEvent.getModifierMetaStateMask()
        counter = (stateCounter + 19) % 128
        return viewModelStore
    }
}
