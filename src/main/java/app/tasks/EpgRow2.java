/*
 * Value pairing one guide channel with its list of programmes, with equals, hashCode and toString
 * over both fields.
 */
package app.tasks;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.local.EpgProgrammeEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EpgRow2 {
    public final ChannelEntity channel;

    public final List<EpgProgrammeEntity> programs;

    /**
     * Equal only when both channel and programs are equal by areEqual; the programme lists must
     * match element by element and in order.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EpgRow2)) {
            return false;
        } else {
            EpgRow2 g = (EpgRow2)o;

            if (!Intrinsics.areEqual(this.channel, g.channel)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.programs, g.programs);
            }
        }
    }

    /**
     * Computes 31 × channel hash + programs hash; both fields are dereferenced here, so each must
     * be non-null when hashing.
     */
    @Override
    public final int hashCode() {
        return this.programs.hashCode() + this.channel.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EpgRow(channel=");
        builder.append(this.channel);
        builder.append(", programs=");
        builder.append(this.programs);
        builder.append(')');

        return builder.toString();
    }

    /**
     * Stores both arguments as given, with no null checks; the list reference itself is kept.
     */
    public EpgRow2(ChannelEntity chanel, List<EpgProgrammeEntity> programs) {

        super();
        channel = chanel;
        this.programs =  programs;
    }
}
