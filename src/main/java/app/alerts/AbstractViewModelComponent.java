package app.alerts;

import fragment.hilt.FragmentInjector;

/**
 * Base type for the view-model component built by ViewModelComponentImpl.
 */
public abstract class AbstractViewModelComponent implements ap.a_2.b_2, dp.a_2, FragmentInjector {
}
