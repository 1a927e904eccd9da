package com.app.loader

// The app resolves its classes through the one shared resolver.
typealias ClassResolver = com.sdk.loader.ClassResolver
