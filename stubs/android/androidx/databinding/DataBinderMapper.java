/*
 * Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime,
 * which the registry does not serve): a module's map from layouts to generated bindings, and the
 * mappers of the modules it depends on. The app binds no layout through data binding.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
