package app.res;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Checks by reflection that each public field of DrawableIds, LayoutIds and StringIds holds the
 * same int as the same-named field of the matching app.R class.
 */
public class IdMirrorsTest {

    @Test
    public void everyMirrorHoldsTheIdOfItsRField() throws Exception {
        Class<?>[][] pairs = {
                {DrawableIds.class, app.R.drawable.class},
                {LayoutIds.class, app.R.layout.class},
                {StringIds.class, app.R.string.class}};
        for (Class<?>[] pair : pairs) {
            for (Field mirror : pair[0].getFields()) {
                // A mirrored name that R lacks makes getField throw, which fails the test.
                int id = pair[1].getField(mirror.getName()).getInt(null);
                assertEquals(mirror.getName(), id, mirror.getInt(null));
            }
        }
    }
}
