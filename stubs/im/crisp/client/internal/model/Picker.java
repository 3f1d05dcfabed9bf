// Stand-in for the Crisp SDK's Picker (unserved chat SDK).
package im.crisp.client.internal.model;

/**
 * A picker message: the visitor chooses one of its choices.
 */
public final class Picker {
    public static final class Choice {
        private final CharSequence label;

        public Choice(CharSequence label) {
            this.label = label;
        }

        public CharSequence getLabel() {
            return label;
        }
    }
}
