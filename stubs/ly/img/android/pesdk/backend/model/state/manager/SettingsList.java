// Stand-in for the img.ly photo editor's settings list (not served): the settings models an editor
// is started with, made on first use (then onCreate), and written to a Parcel.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsList implements Parcelable {
    private final Map<Class<?>, Object> models = new LinkedHashMap<>();

    public SettingsList() {
    }

    protected SettingsList(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            Object model = in.readValue(SettingsList.class.getClassLoader());
            models.put(model.getClass(), model);
        }
    }

    public <T> T getSettingsModel(Class<T> type) {
        synchronized (models) {
            Object model = models.get(type);
            if (model == null) {
                model = create(type);
                if (model instanceof ImglySettings) ((ImglySettings) model).onCreate();
                models.put(type, model);
            }
            return type.cast(model);
        }
    }

    static Object create(Class<?> type) {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Can't create " + type.getName(), e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(models.size());
        for (Object model : models.values()) dest.writeValue(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
}
