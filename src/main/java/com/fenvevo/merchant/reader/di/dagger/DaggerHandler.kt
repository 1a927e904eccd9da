package com.fenvevo.merchant.reader.di.dagger

/** Holds the reader component that the app sets up at start. */
object DaggerHandler {
    private lateinit var readerComponent: ReaderComponent

    @JvmStatic
    fun setupDaggerHandler(component: ReaderComponent) {
        readerComponent = component
    }

    /** Throws UninitializedPropertyAccessException before setupDaggerHandler ran. */
    @JvmStatic
    fun getReaderComponent(): ReaderComponent = readerComponent
}
