/*
 * Shows the back camera's live preview, filling a React Native view, using CameraX. The preview is
 * bound to the hosting activity's lifecycle after the view attaches to a window and unbound after
 * it detaches, with boundPreview carrying the bound use case between the two. Because React Native
 * does not lay out natively added children, a hierarchy listener measures and places the inner
 * preview whenever it gains a child.
 */
package wix.com.mediamanager.newupload

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import com.facebook.react.uimanager.ThemedReactContext

class RNViewfinderView : FrameLayout, LifecycleObserver {
  private val previewView = PreviewView(context)
  /**
   * Set only after a successful bind and cleared on detach, so detach unbinds only this view's
   * preview.
   */
  private var boundPreview: Preview? = null

  constructor(context: Context) : super(context) {
    addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    installHierarchyFitter(previewView)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    installHierarchyFitter(previewView)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Posting defers the camera start to a later main-thread pass after attachment completes.
    previewView.post {
      startCamera(previewView)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Unbinds on the main executor once the provider is ready; nothing is unbound if binding never
    // succeeded.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener({
      boundPreview?.let { cameraProviderFuture.get().unbind(it) }
      boundPreview = null
    }, ContextCompat.getMainExecutor(context))
  }

  private fun startCamera(previewView: PreviewView) {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    cameraProviderFuture.addListener({
      // Skips binding if the view detached while the provider future was pending, because the
      // detach cleanup has already run.
      if (!isAttachedToWindow) return@addListener
      val cameraProvider = cameraProviderFuture.get()
      val preview = Preview.Builder()
        .build()

      preview.setSurfaceProvider(previewView.surfaceProvider)

      val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

      try {
        // unbindAll clears every use case on the process-wide provider, including any other
        // view's, before binding this one.
        cameraProvider.unbindAll()
        // Needs a ThemedReactContext whose current activity is an AppCompatActivity; a null
        // activity or failed cast throws inside the try and is only logged.
        val activity = (context as ThemedReactContext).currentActivity!!
        cameraProvider.bindToLifecycle(
          activity as AppCompatActivity,
          cameraSelector,
          preview
        )
        boundPreview = preview
      } catch (exc: Exception) {
        Log.e("RNViewfinderView", "Camera-lifecycle owner binding is failed", exc)
      }

    }, ContextCompat.getMainExecutor(context))
  }

  // React Native does not lay out natively added children, so size the view by hand
  private fun installHierarchyFitter(view: ViewGroup) {
    // Only views created from a React context get the fitter; a plain Context leaves layout to
    // Android.
    if (context is ThemedReactContext) {
      view.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
          // Uses this frame's measured size, so the preview fills the frame each time a child is
          // added.
          parent?.measure(
            View.MeasureSpec.makeMeasureSpec(
              measuredWidth,
              View.MeasureSpec.EXACTLY
            ),

            View.MeasureSpec.makeMeasureSpec(
              measuredHeight,
              View.MeasureSpec.EXACTLY
            )
          )

          parent?.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
      })
    }
  }
}
