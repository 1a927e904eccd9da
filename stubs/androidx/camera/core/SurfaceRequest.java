// Stand-in for CameraX's androidx.camera.core.SurfaceRequest (camera-core isn't served): a camera's request for a surface to draw into.
package androidx.camera.core;

/** The camera's request for a surface. */
public final class SurfaceRequest {}
