package com.fenvevo.merchant.reader.di.dagger.qualifiers

import javax.inject.Qualifier

/** The Gson that reads the server's snake_case fields and lowercase enums. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyJavaCompatGson
