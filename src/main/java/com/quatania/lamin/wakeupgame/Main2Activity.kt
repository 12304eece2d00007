/*
 * Shows the start screen and opens Main4Activity when the play button is pressed. The intent is
 * built once in onCreate and reused for every press.
 */
package com.quatania.lamin.wakeupgame

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

class Main2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        val inten= Intent(this,Main4Activity::class.java)
        val bt=findViewById<Button>(R.id.play)
        bt.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(inten)
            }
        })
    }
}
