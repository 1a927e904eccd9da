package com.app.reflect

// The app resolves its classes through the one shared resolver.
typealias ClassResolver = com.sdk.loader.ClassResolver
