/*
 * Drives the app through Robolectric the way a player would: helpers start an activity, click
 * views found by their id names and follow the intent each click sends, so game() walks from the
 * home screen through the category list into a food round. Assertions read the screen back as slot
 * text, left margins, visibility and background resources. The game keeps process-wide values
 * (index, money, word), so every test resets them first. Several tests rely on the food words
 * starting with egg and then pizza, and on index 15 giving butter, after which the round wraps
 * back to egg.
 */
package com.quatania.lamin.wakeupgame

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Plays the game through its screens as a user does. The first food word is "egg". */
@RunWith(RobolectricTestRunner::class)
class GameTest {

    @Before
    fun resetProcessState() {
        // These values live outside any activity, so without this reset one test's progress would
        // carry into the next test.
        index = 0
        money = 0
    }

    /**
     * setup() takes the activity through create, start and resume until it is visible, so the
     * views are laid out before any click; the intent carries extras such as the category.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Starts the activity that [from] asked for, with the intent it sent. */
    private fun next(from: Activity): Activity {
        // This removes the recorded intent from the shadow's queue, so a second call returns a
        // later start or null; the !! fails the test if the click started nothing.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /**
     * Ids are looked up by name, so a name that does not exist gives id 0. findViewById then
     * returns null, and the non-null return type turns that into a NullPointerException.
     */
    private fun view(a: Activity, name: String): View =
        a.findViewById(a.resources.getIdentifier(name, "id", a.packageName))

    /**
     * This returns the same activity so that taps can be chained with next.
     */
    private fun tap(a: Activity, name: String): Activity = a.also { view(it, name).performClick() }

    private fun text(a: Activity, name: String) = (view(a, name) as TextView).text.toString()

    /**
     * The chain is home, tap play, category screen, tap food, round; pass a home activity to start
     * from a screen that an earlier round returned to.
     */
    private fun game(home: Activity = start(Main2Activity::class.java)) =
        next(tap(next(tap(home, "play")), "food"))

    private fun buttons(a: Activity) = (1..12).map { view(a, "btn$it") as TextView }

    /**
     * This clicks the first button showing that letter and throws NoSuchElementException when no
     * button shows it.
     */
    private fun press(a: Activity, letter: String) = buttons(a).first { it.text == letter }.performClick()

    /**
     * Any letter not in egg counts as a miss, so this works only while the current word is egg.
     */
    private fun pressWrong(a: Activity, times: Int) =
        repeat(times) { buttons(a).first { !"egg".contains(it.text) }.performClick() }

    /**
     * trimEnd lets a three-letter word read as "___" only because the unused slots past the word
     * hold whitespace or nothing.
     */
    private fun slots(a: Activity) = (1..8).joinToString("") { text(a, "let$it") }.trimEnd()

    private fun margin(a: Activity, name: String) = (view(a, name).layoutParams as LinearLayout.LayoutParams).leftMargin

    private fun shown(a: Activity, name: String) = view(a, name).visibility == View.VISIBLE

    /**
     * createdFromResId gives the drawable resource the background was inflated from, so it can be
     * compared with R.drawable ids.
     */
    private fun background(a: Activity, name: String) = shadowOf(view(a, name).background).createdFromResId

    @Test
    fun playOpensTheCategoryScreen() {
        val home = tap(start(Main2Activity::class.java), "play")
        assertEquals(Main4Activity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachCategoryButtonOpensTheGameWithItsCategory() {
        val categories = next(tap(start(Main2Activity::class.java), "play"))
        for (name in listOf("animals", "jobs", "body", "food", "transport", "travel", "clothes", "country")) {
            val intent = shadowOf(tap(categories, name)).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(name, intent.getStringExtra("value"))
        }
    }

    @Test
    fun openingARoundShowsTheCategorysWordReadyToGuess() {
        val a = game()
        assertEquals("food", text(a, "lbltitle"))
        assertEquals("___", slots(a))
        val letters = buttons(a).map { it.text.toString() }
        assertEquals(12, letters.count { it.length == 1 && it[0] in 'a'..'z' })
        assertEquals(true, letters.count { it == "g" } >= 2 && letters.contains("e"))
        assertEquals(listOf(10, 110), listOf(margin(a, "pin"), margin(a, "noise")))
        assertEquals(listOf(false, true, true), listOf(shown(a, "replay"), shown(a, "btns"), shown(a, "noise")))
        assertEquals(R.drawable.sleep, background(a, "person"))
    }

    @Test
    fun rightLettersFillTheFirstHiddenSlotAndFinishingLoadsTheNextWord() {
        val a = game()
        // The first g fills the first hidden g: egg becomes _g_, and the second press takes slot
        // three.
        press(a, "g")
        assertEquals("_g_", slots(a))
        press(a, "g")
        assertEquals("_gg", slots(a))
        press(a, "e")
        // Finishing egg gives 15 points and at once swaps in pizza, whose five letters, including
        // two z's, are all on the buttons.
        assertEquals("15", text(a, "txtpoints"))
        assertEquals("Congrats :)", ShadowToast.getTextOfLatestToast())
        assertEquals("_____", slots(a))
        val letters = buttons(a).map { it.text.toString() }
        assertEquals(true, "pizza".all { letters.contains(it.toString()) } && letters.count { it == "z" } >= 2)
        press(a, "z")
        assertEquals("__z__", slots(a))
        // Setting index to 15 before opening a new round makes butter the word, and finishing it
        // leaves the next word as egg with three empty slots.
        index = 15
        val last = game()
        "butter".forEach { press(last, it.toString()) }
        assertEquals(listOf("___", "egg"), listOf(slots(last), word))
    }

    @Test
    fun aRightLetterWithNoHiddenSlotLeftChangesNothing() {
        val a = game()
        press(a, "e")
        // The second e finds no hidden e, yet the margins and points stay the same, so it is not
        // counted as a miss.
        press(a, "e")
        assertEquals("e__", slots(a))
        assertEquals(listOf(10, 110), listOf(margin(a, "pin"), margin(a, "noise")))
        assertEquals("0", text(a, "txtpoints"))
    }

    @Test
    fun theFourthWrongLetterNotTheThirdEndsTheRound() {
        val a = game()
        pressWrong(a, 3)
        // After three misses the pin has moved 90 right (10 to 100) and the noise 90 left (110 to
        // 20), while the round stays playable.
        assertEquals(listOf(100, 20), listOf(margin(a, "pin"), margin(a, "noise")))
        assertEquals(listOf(false, true, true), listOf(shown(a, "replay"), shown(a, "btns"), shown(a, "noise")))
        // Robolectric clears toasts between tests, so null means the game has shown no toast yet.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        pressWrong(a, 1)
        assertEquals(listOf(true, false, false), listOf(shown(a, "replay"), shown(a, "btns"), shown(a, "noise")))
        assertEquals(R.drawable.wakeup, background(a, "person"))
        assertEquals("No :( Try Again", ShadowToast.getTextOfLatestToast())
        // Losing costs 5 points from 0, giving -5.
        assertEquals("-5", text(a, "txtpoints"))
    }

    @Test
    fun replayStartsTheSameWordAgain() {
        val a = game()
        press(a, "e")
        pressWrong(a, 4)
        tap(a, "replay")
        // Replay restores every part of the starting screen, and pressing e afterwards fills slot
        // one again, which shows the word is still egg.
        assertEquals("___", slots(a))
        assertEquals(listOf(10, 110), listOf(margin(a, "pin"), margin(a, "noise")))
        assertEquals(listOf(false, true, true), listOf(shown(a, "replay"), shown(a, "btns"), shown(a, "noise")))
        assertEquals(R.drawable.sleep, background(a, "person"))
        press(a, "e")
        assertEquals("e__", slots(a))
    }

    @Test
    fun homeGoesBackToTheHomeScreen() {
        val a = tap(game(), "home")
        assertEquals(Main2Activity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWordOnASecondVisitNeedsAllItsLetters() {
        val first = game()
        press(first, "e")
        // The round is re-entered through home. The e filled before leaving is gone, the word is
        // still egg, and the unfinished round added no points.
        val again = game(next(tap(first, "home")))
        assertEquals("___", slots(again))
        press(again, "g")
        assertEquals("_g_", slots(again))
        assertEquals("0", text(again, "txtpoints"))
    }

    @Test
    fun theRoundsScoreRowLandsInMyDbAndInsertValReturnsItsId() {
        game()
        val app = RuntimeEnvironment.getApplication()
        val id = DbManager(app).insertVal(ContentValues().apply { put("points", 15) })
        // Id 2 means that opening the round already stored one row.
        assertEquals(2L, id)
        // The database file is opened on its own, read-only, to check what was written apart from
        // DbManager.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("my db").path, null, SQLiteDatabase.OPEN_READONLY)
        db.use { it.rawQuery("SELECT food, points FROM data ORDER BY rowid", null).use { rows ->
            assertEquals(2, rows.count)
            rows.moveToFirst()
            // The row written when the round opened holds 0 for both food and points.
            assertEquals(listOf(0, 0), listOf(rows.getInt(0), rows.getInt(1)))
            rows.moveToNext()
            assertEquals(15, rows.getInt(1))
        } }
        val upgraded = DbManager(app)
        upgraded.dbHelper(app).onUpgrade(upgraded.sqlDb, 1, 2)
        // After onUpgrade from version 1 to 2, ids start at 1 again.
        assertEquals(1L, upgraded.insertVal(ContentValues().apply { put("points", 15) }))
    }
}
