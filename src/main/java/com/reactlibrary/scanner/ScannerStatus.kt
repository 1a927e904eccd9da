package com.reactlibrary.scanner

/**
 * The errorCode values of the scanner's error events.
 */
enum class ScannerStatus(val code: Int) {
    CameraPermissionNotGrantedError(1),
    CameraUnknownError(2)
}
