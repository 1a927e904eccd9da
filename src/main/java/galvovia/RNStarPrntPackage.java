/*
 * Registers RNStarPrntModule with React Native, handing it the application context, and
 * contributes no view managers.
 */
package galvovia;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNStarPrntPackage implements ReactPackage {
 
   @Override
   public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
       return Collections.emptyList();
   }
 
   @Override
   public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
       // Each call builds a new module instance bound to the context passed in, so modules are
       // never shared across contexts.
       return Arrays.<NativeModule>asList(new RNStarPrntModule(reactContext));
   }
 
}
