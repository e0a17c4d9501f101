// Stand-in for ExoPlayer's trackselection.DefaultTrackSelector (ExoPlayer is not served here): which
// renderers are disabled; the SimpleExoPlayer stand-in mutes a disabled audio renderer.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseBooleanArray;

public final class DefaultTrackSelector {
    private Parameters parameters = new Parameters(new SparseBooleanArray());

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return new ParametersBuilder(parameters.rendererDisabledFlags.clone());
    }

    /**
     * Only stores the new parameters, whereas ExoPlayer's selector also invalidates its selection
     * when they change so that the player selects tracks again.
     */
    public void setParameters(ParametersBuilder builder) {
        parameters = builder.build();
    }

    public static final class Parameters {
        private final SparseBooleanArray rendererDisabledFlags;

        private Parameters(SparseBooleanArray rendererDisabledFlags) {
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabledFlags.get(rendererIndex);
        }
    }

    public static final class ParametersBuilder {
        private final SparseBooleanArray rendererDisabledFlags;

        private ParametersBuilder(SparseBooleanArray rendererDisabledFlags) {
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabledFlags.put(rendererIndex, true);
            } else {
                rendererDisabledFlags.delete(rendererIndex);
            }
            return this;
        }

        public Parameters build() {
            return new Parameters(rendererDisabledFlags.clone());
        }
    }
}
