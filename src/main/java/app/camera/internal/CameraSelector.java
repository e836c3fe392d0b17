package app.camera.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.f1_2;

/**
 * A camera selector built from an ordered set of camera filters.
 */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA;

    public static final CameraSelector DEFAULT_FRONT_CAMERA;

    static {
        // Each default selector holds a single filter, so getLensFacing cannot find a conflict on
        // it.
        LinkedHashSet<CameraFilter> backFilters = new LinkedHashSet<>();
        backFilters.add(new f1_2(0));
        DEFAULT_BACK_CAMERA = new CameraSelector(backFilters);
        LinkedHashSet<CameraFilter> frontFilters = new LinkedHashSet<>();
        frontFilters.add(new f1_2(1));
        DEFAULT_FRONT_CAMERA = new CameraSelector(frontFilters);
    }

    /**
     * An ordered set of camera filters. Each filter is applied to the result of
     * the previous one.
     */
    public final LinkedHashSet<CameraFilter> filters;

    public CameraSelector(LinkedHashSet<CameraFilter> filterList) {
        // The set is stored without a copy, so later changes to the caller's set change what this
        // selector filters.
        filters = filterList;
    }

    /**
     * Filters the given cameras based on the filters set in this selector.
     * <p>
     * The output filtered result will only contain cameras in the input set, and
     * the order of the cameras will be maintained as the order in the input set.
     *
     * @param infos The cameras to be filtered.
     * @return the filtered cameras.
     */
    public LinkedHashSet<b0_2> filter(LinkedHashSet<b0_2> infos) {
        // Ids are collected in input order; cameras sharing an id all survive or all drop
        // together.
        ArrayList cameraIds = new ArrayList<>();
        Iterator<b0_2> iterator = infos.iterator();
        while (iterator.hasNext()) {
            cameraIds.add(iterator.next().a());
        }

        // Applies filters to remaining cameras to select valid cameras.
        List filteredCameraIds = applyFilters(cameraIds);

        LinkedHashSet<b0_2> filteredCameraInfos = new LinkedHashSet<>();
        // The result follows the input order, not the order the filters returned.
        for (b0_2 info : infos) {
            if (filteredCameraIds.contains(info.a())) {
                filteredCameraInfos.add(info);
            }
        }

        return filteredCameraInfos;
    }

    /**
     * Applies the filters in this selector to the passed list.
     *
     * @param cameraIds The initial list
     * @return The filtered list
     */
    public List applyFilters(ArrayList cameraIds) {
        // Copy all camera ids
        List filteredCameraIds = new ArrayList<>(cameraIds);

        for (CameraFilter filter : filters) {
            // Each filter gets a read-only view and must return a new list to change anything. The
            // list returned by the last filter must support retainAll, because it is modified
            // below.
            filteredCameraIds = filter.filter(Collections.unmodifiableList(filteredCameraIds));
        }

        // Finally, retain only the entries of the initial list, meanwhile the
        // order from the filtered list will not be changed.
        filteredCameraIds.retainAll(cameraIds);

        return filteredCameraIds;
    }

    /**
     * Gets the lens facing that this selector requires.
     *
     * @return the required lens facing, or null if no requirement is set.
     */
    public Integer getLensFacing() {
        // Stays null when no filter carries a lens facing; repeated equal values are accepted,
        // differing ones throw.
        Integer filterKey = null;

        for (CameraFilter filter : filters) {
            if (filter instanceof f1_2) {
                Integer lensFacingKey = ((f1_2) filter).b;

                if (filterKey == null) {
                    filterKey = lensFacingKey;
                } else if (!filterKey.equals(lensFacingKey)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }

            }
        }

        return filterKey;
    }

    /**
     * Throws if none of the given cameras passes the filters.
     */
    public void selectCamera(LinkedHashSet cameras) {
        // Nothing is returned; the call only checks that at least one camera passes the filters.
        LinkedHashSet<b0_2> filteredCameraSet = filter(cameras);

        b0_2 cameraInfo;

        Iterator<b0_2> iterator = filteredCameraSet.iterator();
        if (iterator.hasNext()) {
            cameraInfo = iterator.next();
        } else {
            throw new IllegalArgumentException("No available camera can be found");
        }
    }
}
