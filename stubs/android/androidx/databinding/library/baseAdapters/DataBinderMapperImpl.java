/*
 * Stand-in for the data binding adapters' DataBinderMapperImpl (androidx.databinding:
 * databinding-adapters, not served here): that module has no layouts and no dependencies.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
