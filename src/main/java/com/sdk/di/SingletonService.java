package com.sdk.di;

import javax.inject.Singleton;

@Singleton
public final class SingletonService {
}
