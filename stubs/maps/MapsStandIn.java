/*
 * Stand-in for the Google Maps renderer, which runs inside Google Play services and cannot run under Robolectric.
 * The Maps API the app uses (SupportMapFragment, MapView, MapsInitializer, CameraUpdateFactory, BitmapDescriptorFactory)
 * reaches the renderer through one creator it loads from Play services: zzcc.zza in play-services-maps 19.2.0. This
 * Robolectric shadow of that one point hands the API a plain map instead. It draws nothing; it keeps what the app puts
 * on it (markers with their position, icon and tag, lines, circles, the camera, settings and listeners) and answers
 * what the app reads back. A test registers it with @Config(shadows = [MapsStandIn::class]).
 */
package maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzcc;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = zzcc.class, isInAndroidSdk = false)
public class MapsStandIn {

    /** The renderer's creator, as Play services would load it. */
    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return (zzf) part(zzf.class, context);
    }

    private static Object part(Class<?> type, Context context) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new Part(type, context));
    }

    /**
     * One part of the renderer (the creator, a map fragment or view, a map, a marker, a line, the settings, the camera and
     * icon factories). What it is handed it keeps by type and gives back when asked for that type; a part asked for
     * another part makes it (the same one each time, unless it is made from what it is handed, as markers are).
     */
    private static final class Part implements InvocationHandler {
        private final Class<?> type;
        private final Context context;
        private final Map<Class<?>, Object> kept = new HashMap<>();
        private final Map<Method, Object> parts = new HashMap<>();
        /** Markers, lines and circles put on a map, in order. */
        final List<Object> drawn = new ArrayList<>();
        private Object map;

        Part(Class<?> type, Context context) {
            this.type = type;
            this.context = context;
        }

        @Override
        public Object invoke(Object self, Method m, Object[] args) throws Exception {
            Object[] a = args == null ? new Object[0] : args;
            Class<?> r = m.getReturnType();
            switch (m.getName()) {
                case "asBinder": return null;
                case "hashCode": return System.identityHashCode(self);
                case "toString": return "stand-in " + type.getSimpleName();
                case "isReady": return true;
                case "getMap": return map();
                case "onCreateView": return ObjectWrapper.wrap(new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) a[0])).getContext()));
                case "getView": return ObjectWrapper.wrap(new FrameLayout(context));
                case "getMapAsync": {
                    // the map is handed over on the main thread once it is ready, as Play services does
                    Object callback = a[0];
                    Method ready = null;
                    for (Method each : m.getParameterTypes()[0].getMethods())
                        if (List.of(each.getParameterTypes()).equals(List.of(IGoogleMapDelegate.class))) ready = each;
                    Method onReady = ready;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            onReady.invoke(callback, map());
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                }
                case "clear": drawn.clear(); return null;
                default: break;
            }
            if (r == void.class) {
                for (int i = 0; i < a.length; i++) keep(m.getParameterTypes()[i], a[i]);
                return null;
            }
            if (r == boolean.class && a.length == 1 && type.isInstance(a[0])) return self == a[0];
            // A primitive read gives the last value of that type passed to any setter of this
            // part, else zero or false. Properties of one type share one slot, and an unset marker
            // alpha reads 0, where a real marker keeps each property apart and starts at alpha 1.
            if (r.isPrimitive()) return kept.getOrDefault(box(r), zero(r));
            if (r == IObjectWrapper.class) {
                if (a.length == 0) return kept.getOrDefault(IObjectWrapper.class, ObjectWrapper.wrap(null));
                // a camera update or an icon is what it was made from
                return ObjectWrapper.wrap(a.length == 1 ? a[0] : List.of(a));
            }
            if (r.isInterface()) {
                if (a.length == 0) return parts.computeIfAbsent(m, k -> part(r, context));
                Object made = part(r, context);
                Part handler = (Part) Proxy.getInvocationHandler(made);
                for (Object arg : a) handler.keepOptions(arg);
                drawn.add(made);
                return made;
            }
            // Other objects come back as the last value kept under exactly that type, else null:
            // the camera position reads null until a camera update sets it, where a real map
            // always has one.
            return kept.get(r);
        }

        private Object map() {
            if (map == null) map = part(IGoogleMapDelegate.class, context);
            return map;
        }

        private void keep(Class<?> declared, Object value) {
            if (value instanceof IObjectWrapper) {
                Object inside = ObjectWrapper.unwrap((IObjectWrapper) value);
                if (inside instanceof Bitmap) {
                    kept.put(Bitmap.class, inside);
                    return;
                }
                // Only an update made from a position plus more, as newLatLngZoom's, sets the
                // camera, with tilt and bearing 0; one made from a bare position, bounds or zoom
                // leaves it unchanged, where a real map moves.
                if (inside instanceof List<?> update && !update.isEmpty() && update.get(0) instanceof LatLng target) {
                    float zoom = update.size() > 1 && update.get(1) instanceof Float z ? z : 0f;
                    kept.put(CameraPosition.class, new CameraPosition(target, zoom, 0f, 0f));
                    return;
                }
            }
            kept.put(declared.isPrimitive() ? box(declared) : declared, value);
        }

        /** A marker, line or circle starts with the position of the options it was made from. */
        private void keepOptions(Object options) {
            try {
                Object position = options.getClass().getMethod("getPosition").invoke(options);
                if (position != null) kept.put(LatLng.class, position);
            } catch (ReflectiveOperationException ignored) {
                // options without a single position (lines) keep none
            }
        }

        private static Class<?> box(Class<?> c) {
            if (c == boolean.class) return Boolean.class;
            if (c == int.class) return Integer.class;
            if (c == float.class) return Float.class;
            if (c == double.class) return Double.class;
            return Long.class;
        }

        private static Object zero(Class<?> c) {
            if (c == boolean.class) return false;
            if (c == int.class) return 0;
            if (c == float.class) return 0f;
            if (c == double.class) return 0d;
            return 0L;
        }
    }
}
