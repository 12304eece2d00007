/*
 * Runs a letter-guessing game over one of eight word lists, picked by the intent extra "value".
 * onCreate selects the list into tab, passes a row of zeroed counters to DbManager.insertVal, then
 * calls init and prepare to lay out the blanks and the twelve letter buttons. Each button sends
 * its own text to check. check either reveals a position (recording it in found), moves to the
 * next word and adds to money, or moves the pin closer to the balloon until the round is lost. All
 * game state sits in top-level variables, so it outlives a single activity instance. init must run
 * before prepare, because prepare fills only buttons whose text is " ".
 */
package com.quatania.lamin.wakeupgame

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import java.util.ArrayList
import java.util.Random

/**
 * Position of the current word in tab. It is top-level and is not reset when the category changes,
 * so a new category starts at the same position; every list holds 16 words, so that position stays
 * in range.
 */
var index=0
/**
 * Score shown in txtpoints: plus 15 for each completed word and minus 5 for each lost round, so it
 * can go below zero.
 */
var money=0
/**
 * Left margin of the pin image in pixels as passed to setMargins; init resets it to 10.
 */
var pinMargin=10



/**
 * Left margin of the balloon image; check treats a value of 0 or less as a lost round.
 */
var balloonMargin=110

/**
 * Current word to guess; onCreate overwrites it with tab[index] before any round starts.
 */
var word="jamal"
/**
 * Holds a reference to one of the category lists below, not a copy; the word order of the game is
 * the order of that list.
 */
var tab: List<String> = ArrayList()


/**
 * Every category list holds 16 words, none longer than 8 letters, so each word fits the let1..let8
 * slots and needs at most 8 of the 12 buttons.
 */
var animals= mutableListOf<String>("cat","dog","lion","horse","camel","cow","cock","sheep","mouse","bear","rabbit","wolf","frog","hipo","monkey","elephant")
var body= mutableListOf<String>("eye","leg","nose","ear","arm","face","head","mouth","tongue","chest","hear","navel","back","foot","finger","knee")
var transport= mutableListOf<String>("car","bus","bicycle","boat","train","taxi","plane","scooter","ship","tram","jetski","jet","bike","warship","subway","jeep")
var food= mutableListOf("egg","pizza","salad","rice","corn","bread","cake","meat","fish","soup","tomato","apple","ananas","orange","potato","butter")
var country= mutableListOf("morocco","qatar","spain","france","china","japan","canada","brazil","germany","sweden","mexico","egypt","syria","poland","czech","austria")
var clothes= mutableListOf("hat","cap","tie","belt","coat","shirt","dress","socks","jacket","jeans","suit","scarf","skirt","sweater","shoes","boots")
var travel= mutableListOf("passport","ticket","camera","flight","trip","camp","hostel","luggage","tour","pilot","trolley","tent","compass","camper","airline","seat")
var jobs= mutableListOf("teacher","pilot","miner","nurse","painter","doctor","baker","lawyer","barber","chef","artist","dentist","waiter","actress","singer","writer")




/**
 * Word positions already revealed, plus the sentinel 1000, which can never equal a position
 * because words have at most 8 letters.
 */
val found= mutableListOf<Int>()

class MainActivity : AppCompatActivity() {

    // Banner ad view; lateinit, so it must not be read before onCreate assigns it.
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Category name from the launching intent; besides selecting tab it becomes the screen
        // title. Any other value leaves tab as it was before.
        var strUser: String = intent.getStringExtra("value")
        if (strUser=="animals"){
            tab = animals
        }else if (strUser=="jobs"){
            tab = jobs
        }else if (strUser=="body"){
            tab = body
        }else if (strUser=="food"){
            tab = food
        }else if (strUser=="transport"){
            tab = transport
        }else if (strUser=="clothes"){
            tab = clothes
        }else if (strUser=="travel"){
            tab = travel
        }else if (strUser=="country"){
            tab = country
        }
        findViewById<TextView>(R.id.lbltitle).text = strUser
        // Sends one ContentValues with every category column and points set to 0 to
        // DbManager.insertVal; what the manager does with it is decided there.
        var dbMng = DbManager(this)
        var values = ContentValues()
        values.put("animals",0)
        values.put("jobs",0)
        values.put("body",0)
        values.put("food",0)
        values.put("transport",0)
        values.put("clothes",0)
        values.put("travel",0)
        values.put("country",0)
        values.put("points",0)
        dbMng.insertVal(values)
        // found outlives the activity: start from the sentinel alone, so the word is complete
        // when found.size - 1 == word.length
        found.clear()
        found.add(1000)
        // index is not reset here, so reopening a category continues from the word reached before.
        word = tab[index]
        init()
        prepare(word)
        // Replays the same word, since a lost round leaves index unchanged; found was already
        // reset when the round was lost.
        findViewById<Button>(R.id.replay).setOnClickListener {
            init()
            prepare(word)
        }
        findViewById<Button>(R.id.home).setOnClickListener {
            startActivity(Intent(this,Main2Activity::class.java))
        }
        // Each letter button passes its current text, which prepare set to a single letter, so
        // check compares one-character strings.
        findViewById<Button>(R.id.btn1).setOnClickListener {
            check(findViewById<Button>(R.id.btn1).text.toString())
        }
        findViewById<Button>(R.id.btn2).setOnClickListener {
            check(findViewById<Button>(R.id.btn2).text.toString())
        }
        findViewById<Button>(R.id.btn3).setOnClickListener {
            check(findViewById<Button>(R.id.btn3).text.toString())
        }
        findViewById<Button>(R.id.btn4).setOnClickListener {
            check(findViewById<Button>(R.id.btn4).text.toString())
        }
        findViewById<Button>(R.id.btn5).setOnClickListener {
            check(findViewById<Button>(R.id.btn5).text.toString())
        }
        findViewById<Button>(R.id.btn6).setOnClickListener {
            check(findViewById<Button>(R.id.btn6).text.toString())
        }
        findViewById<Button>(R.id.btn7).setOnClickListener {
            check(findViewById<Button>(R.id.btn7).text.toString())
        }
        findViewById<Button>(R.id.btn8).setOnClickListener {
            check(findViewById<Button>(R.id.btn8).text.toString())
        }
        findViewById<Button>(R.id.btn9).setOnClickListener {
            check(findViewById<Button>(R.id.btn9).text.toString())
        }
        findViewById<Button>(R.id.btn10).setOnClickListener {
            check(findViewById<Button>(R.id.btn10).text.toString())
        }
        findViewById<Button>(R.id.btn11).setOnClickListener {
            check(findViewById<Button>(R.id.btn11).text.toString())
        }
        findViewById<Button>(R.id.btn12).setOnClickListener {
            check(findViewById<Button>(R.id.btn12).text.toString())
        }
    }

    // Puts the screen back to the start of a round: pin and balloon at their first margins,
    // balloon and sleeping background restored, all letter slots and buttons blanked to " ",
    // buttons shown and replay hidden.
    private fun init(){
        // Each wrong letter adds 30 to pinMargin and takes 30 from balloonMargin, so balloonMargin
        // goes 110, 80, 50, 20, -10. The fourth wrong letter ends the round.
        pinMargin = 10
        balloonMargin = 110
        // The cast assumes the pin and balloon sit in a LinearLayout; the params are changed in
        // place and assigned back so the view is laid out again.
        var pinParams = findViewById<ImageView>(R.id.pin).layoutParams as LinearLayout.LayoutParams
        var balloonParams = findViewById<ImageView>(R.id.noise).layoutParams as LinearLayout.LayoutParams
        findViewById<ImageView>(R.id.noise).setImageResource(R.drawable.balloon)
        findViewById<LinearLayout>(R.id.person).setBackgroundResource(R.drawable.sleep)
        pinParams.setMargins(pinMargin,0,0,0)
        findViewById<ImageView>(R.id.pin).layoutParams = pinParams
        balloonParams.setMargins(balloonMargin,0,0,0)
        findViewById<ImageView>(R.id.noise).layoutParams = balloonParams
        findViewById<TextView>(R.id.let1).text = " "
        findViewById<TextView>(R.id.let2).text = " "
        findViewById<TextView>(R.id.let3).text = " "
        findViewById<TextView>(R.id.let4).text = " "
        findViewById<TextView>(R.id.let5).text = " "
        findViewById<TextView>(R.id.let6).text = " "
        findViewById<TextView>(R.id.let7).text = " "
        findViewById<TextView>(R.id.let8).text = " "
        // The " " text is the marker prepare tests to decide that a button is still free for a
        // random letter.
        findViewById<Button>(R.id.btn1).text = " "
        findViewById<Button>(R.id.btn2).text = " "
        findViewById<Button>(R.id.btn3).text = " "
        findViewById<Button>(R.id.btn4).text = " "
        findViewById<Button>(R.id.btn5).text = " "
        findViewById<Button>(R.id.btn6).text = " "
        findViewById<Button>(R.id.btn7).text = " "
        findViewById<Button>(R.id.btn8).text = " "
        findViewById<Button>(R.id.btn9).text = " "
        findViewById<Button>(R.id.btn10).text = " "
        findViewById<Button>(R.id.btn11).text = " "
        findViewById<Button>(R.id.btn12).text = " "
        findViewById<Button>(R.id.replay).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.btns).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.noise).visibility = View.VISIBLE
    }

    // Shows one "_" per letter in the first mot.length slots, then scatters the letters of mot
    // over randomly chosen buttons and fills every other button with a random letter.
    private fun prepare(mot:String){
        val alphabet = "abcdefghijklmnopqrstuvwxyz"
        if (mot.length >= 1){
            findViewById<TextView>(R.id.let1).text = "_"
        }
        if (mot.length >= 2){
            findViewById<TextView>(R.id.let2).text = "_"
        }
        if (mot.length >= 3){
            findViewById<TextView>(R.id.let3).text = "_"
        }
        if (mot.length >= 4){
            findViewById<TextView>(R.id.let4).text = "_"
        }
        if (mot.length >= 5){
            findViewById<TextView>(R.id.let5).text = "_"
        }
        if (mot.length >= 6){
            findViewById<TextView>(R.id.let6).text = "_"
        }
        if (mot.length >= 7){
            findViewById<TextView>(R.id.let7).text = "_"
        }
        if (mot.length >= 8){
            findViewById<TextView>(R.id.let8).text = "_"
        }
        // distinct button numbers (1..12), one per letter of the word
        var numbers = ArrayList<Int>()
        // The retry loop ends because a word never needs more than 12 distinct numbers; for an
        // empty word the range 0..-1 is empty and nothing is placed.
        for (i in 0..(mot.length - 1)){
            var a = Random().nextInt(12)+1
            while (numbers.contains(a)){
                a = Random().nextInt(12)+1
            }
            numbers.add(a)
        }
        // put each letter on its button, fill the remaining buttons with random letters
        for (i in 0..(mot.length - 1)){
            // Worked example for "cat" with numbers [5, 2, 9]: at i=0 btn5 gets "c" and the eleven
            // blank buttons get random letters, so no button is " " after the first pass; at i=1
            // btn2 is overwritten with "a", and at i=2 btn9 with "t". Random letters come from
            // alphabet indices 0 to 24 and may repeat letters of the word.
            if (numbers[i] == 1) {
                findViewById<Button>(R.id.btn1).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn1).text == " "){
                    findViewById<Button>(R.id.btn1).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 2) {
                findViewById<Button>(R.id.btn2).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn2).text == " "){
                    findViewById<Button>(R.id.btn2).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 3) {
                findViewById<Button>(R.id.btn3).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn3).text == " "){
                    findViewById<Button>(R.id.btn3).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 4) {
                findViewById<Button>(R.id.btn4).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn4).text == " "){
                    findViewById<Button>(R.id.btn4).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 5) {
                findViewById<Button>(R.id.btn5).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn5).text == " "){
                    findViewById<Button>(R.id.btn5).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 6) {
                findViewById<Button>(R.id.btn6).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn6).text == " "){
                    findViewById<Button>(R.id.btn6).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 7) {
                findViewById<Button>(R.id.btn7).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn7).text == " "){
                    findViewById<Button>(R.id.btn7).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 8) {
                findViewById<Button>(R.id.btn8).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn8).text == " "){
                    findViewById<Button>(R.id.btn8).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 9) {
                findViewById<Button>(R.id.btn9).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn9).text == " "){
                    findViewById<Button>(R.id.btn9).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 10) {
                findViewById<Button>(R.id.btn10).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn10).text == " "){
                    findViewById<Button>(R.id.btn10).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 11) {
                findViewById<Button>(R.id.btn11).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn11).text == " "){
                    findViewById<Button>(R.id.btn11).text = alphabet[Random().nextInt(25)].toString()
                }
            }
            if (numbers[i] == 12) {
                findViewById<Button>(R.id.btn12).text = mot[i].toString()
            }else{
                if (findViewById<Button>(R.id.btn12).text == " "){
                    findViewById<Button>(R.id.btn12).text = alphabet[Random().nextInt(25)].toString()
                }
            }
        }
    }

    // Handles one button press. A letter in the word reveals at most one unrevealed position and
    // may finish the word; a letter not in the word moves the pin and may end the round.
    private fun check(lettre:String){
        var revealed = false
        // A letter whose positions are all already revealed passes this test but reveals nothing,
        // and it is not counted as wrong either.
        if (word.contains(lettre)) {
            // reveal only the first not yet found position of this letter
            for (i in 0..(word.length - 1)) {
                // revealed stops the loop after the first match, so a repeated letter needs one
                // press per position. For example, the second "p" of "apple" appears on the second
                // press.
                if (word[i].toString() == lettre && found.contains(i) == false && revealed==false) {
                    revealed = true
                    found.add(i)
                    if (i == 0) {
                        findViewById<TextView>(R.id.let1).text = lettre
                    }
                    if (i == 1) {
                        findViewById<TextView>(R.id.let2).text = lettre
                    }
                    if (i == 2) {
                        findViewById<TextView>(R.id.let3).text = lettre
                    }
                    if (i == 3) {
                        findViewById<TextView>(R.id.let4).text = lettre
                    }
                    if (i == 4) {
                        findViewById<TextView>(R.id.let5).text = lettre
                    }
                    if (i == 5) {
                        findViewById<TextView>(R.id.let6).text = lettre
                    }
                    if (i == 6) {
                        findViewById<TextView>(R.id.let7).text = lettre
                    }
                    if (i == 7) {
                        findViewById<TextView>(R.id.let8).text = lettre
                    }
                }
            }
            // found always holds the sentinel, so the word is complete when the rest equals its
            // length; for "cat" found is [1000, 0, 1, 2], and 4 - 1 equals 3.
            if (word.length == (found.size - 1)){
                // The modulo wraps the index, so with 16 words index 15 becomes 16 % 16 = 0.
                index = (index + 1) % tab.size
                // init must blank the buttons before prepare refills them. After the last word of
                // tab, index goes back to the first.
                init()
                word = tab[index]
                money = money + 15
                findViewById<TextView>(R.id.txtpoints).text = money.toString()
                prepare(word)
                // found is reset after prepare, which does not read it; the next word then starts
                // with only the sentinel.
                found.clear()
                found.add(1000)
                Toast.makeText(this,"Congrats :)", Toast.LENGTH_SHORT).show()
            }
        }else{
            // wrong letter: the pin moves towards the balloon
            var pinParams = findViewById<ImageView>(R.id.pin).layoutParams as LinearLayout.LayoutParams
            var balloonParams = findViewById<ImageView>(R.id.noise).layoutParams as LinearLayout.LayoutParams
            // The pin moves right and the balloon moves left by the same step, so the gap between
            // them shrinks by 60 per wrong letter.
            pinMargin += 30
            balloonMargin -= 30
            pinParams.setMargins(pinMargin,0,0,0)
            findViewById<ImageView>(R.id.pin).layoutParams = pinParams
            balloonParams.setMargins(balloonMargin,0,0,0)
            findViewById<ImageView>(R.id.noise).layoutParams = balloonParams
            // On a loss, hiding the btns layout stops further check calls until replay runs init
            // again; the letters revealed so far stay visible until then.
            if (balloonMargin <= 0){
                findViewById<ImageView>(R.id.noise).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.person).setBackgroundResource(R.drawable.wakeup)
                Toast.makeText(this,"No :( Try Again", Toast.LENGTH_SHORT).show()
                // found is reset here so that replay, which calls only init and prepare, starts
                // the same word with no positions revealed.
                money = money - 5
                found.clear()
                found.add(1000)
                findViewById<TextView>(R.id.txtpoints).text = money.toString()
                findViewById<LinearLayout>(R.id.btns).visibility = View.INVISIBLE
                findViewById<Button>(R.id.replay).visibility = View.VISIBLE
            }
        }
    }
}
