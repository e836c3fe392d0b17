/*
 * Groups several unrelated callbacks on one class: a static helper that invokes a composable
 * function and then records two values on the composer, a listener event that only casts its
 * argument to a playback listener, a bounds resolver that maps a scale's start and end, and a
 * creator that rebuilds a caption from a bundle. The bundle path copies each caption key only when
 * it is present, so any field left out keeps the builder's default. Paired fields, such as line
 * with line type and text size with its type, are applied only together.
 */
package app.bundle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;

import captions.Caption;

import compose.ComposableLambdaWrapper;
import compose.ComposerImpl;
import lambdas.ComposableFunction;

public final class CueCreator implements BoundsResolver, Bundleable.Creator, mediautil.ListenerList.Event {

    public CueCreator(playback.PlaybackListener.EventInfo eventInfo, Exception error) {
    }

    public static void invokeAndRecord(int flags, ComposableFunction function, ComposableLambdaWrapper wrapper, ComposerImpl composer, int first, int second) {
        // The function runs before either value is recorded, and first is recorded before second
        // on the same composer.
        function.invoke(wrapper, composer, flags);
        composer.record(first);
        composer.record(second);
    }

    @Override
    public final void invoke(Object listener) {
        ((playback.PlaybackListener) listener).getClass();
    }

    @Override
    public final Bounds resolve(BoundsInput input) {
        // The assignment inside the expression reads input.scale once, so the start and the end
        // are both mapped by the same Scale object.
        Scale scale;
        // The crossed flag is true only when the input reports Crossing.CROSSED, and the built
        // bounds are then normalized against the same input.
        return BoundsHelpers.normalize(new Bounds((scale = input.scale).map(scale.start), scale.map(scale.end), input.crossing() == Crossing.CROSSED), input);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        Caption empty = Caption.EMPTY;
        Caption.Builder builder = new Caption.Builder();
        // Text, both alignments and the bitmap are read as objects and copied only when non-null,
        // so a missing key leaves the builder's default in place.
        CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
        if (charSequence != null) {
            builder.text = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_ALIGNMENT);
        if (alignment != null) {
            builder.alignment = alignment;
        }
        Layout.Alignment secondaryAlignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_SECONDARY_ALIGNMENT);
        if (secondaryAlignment != null) {
            builder.secondaryAlignment = secondaryAlignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP);
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        String lineKey = Caption.KEY_LINE;
        // Line and line type are applied only when both keys exist; a bundle with a line but no
        // line type drops the line value entirely.
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = Caption.KEY_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                float line = bundle.getFloat(lineKey);
                int lineType = bundle.getInt(lineTypeKey);
                builder.line = line;
                builder.lineType = lineType;
            }
        }
        String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
        if (bundle.containsKey(lineAnchorKey)) {
            builder.lineAnchor = bundle.getInt(lineAnchorKey);
        }
        String positionKey = Caption.KEY_POSITION;
        if (bundle.containsKey(positionKey)) {
            builder.position = bundle.getFloat(positionKey);
        }
        String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
        if (bundle.containsKey(positionAnchorKey)) {
            builder.positionAnchor = bundle.getInt(positionAnchorKey);
        }
        // Text size and its type follow the same both-or-neither rule as line and line type.
        String textSizeKey = Caption.KEY_TEXT_SIZE;
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                float textSize = bundle.getFloat(textSizeKey);
                int textSizeType = bundle.getInt(textSizeTypeKey);
                builder.textSize = textSize;
                builder.textSizeType = textSizeType;
            }
        }
        String sizeKey = Caption.KEY_SIZE;
        if (bundle.containsKey(sizeKey)) {
            builder.size = bundle.getFloat(sizeKey);
        }
        String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
        if (bundle.containsKey(bitmapHeightKey)) {
            builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
        }
        String windowColorKey = Caption.KEY_WINDOW_COLOR;
        // The presence of a color sets the color and marks it set, but the explicit flag below
        // then wins: if KEY_WINDOW_COLOR_SET is absent or false, windowColorSet ends false even
        // though the color value was copied.
        if (bundle.containsKey(windowColorKey)) {
            builder.windowColor = bundle.getInt(windowColorKey);
            builder.windowColorSet = true;
        }
        if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
        if (bundle.containsKey(verticalTypeKey)) {
            builder.verticalType = bundle.getInt(verticalTypeKey);
        }
        String shrinkKey = Caption.KEY_SHRINK;
        if (bundle.containsKey(shrinkKey)) {
            builder.shrink = bundle.getFloat(shrinkKey);
        }
        // Each getFloat or getInt read is guarded by containsKey, so the bundle's zero default for
        // a missing key never overwrites a builder default.
        return builder.build();
    }
}
