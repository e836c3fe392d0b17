/*
 * Adds no members; it only makes DimensionUtils available as a final class in this package.
 */
package app.compat;

import dimens.DimensionUtils;

public final class BaseCompat extends DimensionUtils {
}
