package galvovia;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The printer module that RNStarPrntPackage registers; it has no methods for JS yet.
 */
public class RNStarPrntModule extends ReactContextBaseJavaModule {

    public RNStarPrntModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNStarPrnt";
    }
}
