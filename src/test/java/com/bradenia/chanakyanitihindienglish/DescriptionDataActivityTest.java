/*
 * Robolectric tests for the chapter screen, opened as a user opens it: launch the list, tap a row,
 * then build DescriptionDataActivity from the intent the list started. They compare tvTextData
 * with the expected chapter's string resource, step with the next and back images within chapters
 * 1 to 15, check that ivBack and the system back key both finish the screen and start
 * MainActivity, and reuse the rate check from MainActivityTest.
 */
package com.bradenia.chanakyanitihindienglish;

import static com.bradenia.chanakyanitihindienglish.MainActivityTest.launch;
import static com.bradenia.chanakyanitihindienglish.MainActivityTest.tapRow;
import static com.bradenia.chanakyanitihindienglish.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescriptionDataActivityTest {

    /** Opens the chapter from the list as a user does. */
    static DescriptionDataActivity open(int chapter) {
        // Going through the list means the intent holds the extras the list really sends, and
        // setup runs create, start and resume.
        return Robolectric.buildActivity(DescriptionDataActivity.class, tapRow(launch(), chapter)).setup().get();
    }

    static String shown(DescriptionDataActivity chapter) {
        return text(chapter, R.id.tvTextData);
    }

    @Test
    public void readsChapterInSavedLanguage() {
        // One click in a fresh list turns Hindi into English; open(4) then launches a new list, so
        // English must have been stored to be shown.
        launch().tvLangage.performClick();
        DescriptionDataActivity chapter = open(4);
        assertEquals(chapter.getString(R.string.title_english_four), shown(chapter));
    }

    @Test
    public void nextAndPreviousStepOneChapter() {
        DescriptionDataActivity chapter = open(7);
        chapter.findViewById(R.id.imgNextPage).performClick();
        // 7 plus one next is 8; two backs then go 8, 7, 6.
        assertEquals(chapter.getString(R.string.title_hindi_eight), shown(chapter));
        chapter.findViewById(R.id.imgBackPage).performClick();
        chapter.findViewById(R.id.imgBackPage).performClick();
        assertEquals(chapter.getString(R.string.title_hindi_six), shown(chapter));
    }

    @Test
    public void steppingStopsAtFirstAndLastChapter() {
        DescriptionDataActivity last = open(15);
        // At 15 next only shows the toast and leaves fifteen showing; back at 1 does the same with
        // its own message.
        last.findViewById(R.id.imgNextPage).performClick();
        assertEquals("Last Chapter", ShadowToast.getTextOfLatestToast());
        assertEquals(last.getString(R.string.title_hindi_fifteen), shown(last));

        DescriptionDataActivity first = open(1);
        first.findViewById(R.id.imgBackPage).performClick();
        assertEquals("First Chapter", ShadowToast.getTextOfLatestToast());
        assertEquals(first.getString(R.string.title_hindi_first), shown(first));
    }

    @Test
    public void backButtonAndSystemBackReturnToTheList() {
        DescriptionDataActivity chapter = open(2);
        chapter.findViewById(R.id.ivBack).performClick();
        assertTrue(chapter.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(chapter).getNextStartedActivity().getComponent().getClassName());

        DescriptionDataActivity other = open(5);
        // Both events are sent because Activity's default back handling runs on a key up that
        // follows a tracked key down.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStore() {
        final DescriptionDataActivity chapter = open(3);
        MainActivityTest.assertRateFallsBackToWeb(chapter, new Runnable() {
            @Override
            public void run() {
                chapter.findViewById(R.id.imgRate).performClick();
            }
        });
    }
}
