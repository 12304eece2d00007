/*
 * Shows the category menu, where each of eight buttons puts its category name under the "value"
 * extra and starts MainActivity. All listeners share one intent built in onCreate. Each press
 * therefore overwrites the previous value before launching.
 */
package com.quatania.lamin.wakeupgame

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

class Main4Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main4)
        // Every listener below shares this intent. putExtra with the same key replaces the earlier
        // string, so a second press sends only its own category.
        val inten= Intent(this,MainActivity::class.java)
        findViewById<LinearLayout>(R.id.back).setBackgroundResource(R.drawable.bgd2)
        val animals=findViewById<Button>(R.id.animals)
        val jobs=findViewById<Button>(R.id.jobs)
        val body=findViewById<Button>(R.id.body)
        val food=findViewById<Button>(R.id.food)
        val transport=findViewById<Button>(R.id.transport)
        val travel=findViewById<Button>(R.id.travel)
        val clothes=findViewById<Button>(R.id.clothes)
        val country=findViewById<Button>(R.id.country)
        // Each category string matches a column name of the data table in DbManager. For example,
        // pressing animals sends "animals".
        animals.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","animals")
                startActivity(inten)
            }
        })
        jobs.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","jobs")
                startActivity(inten)
            }
        })
        body.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","body")
                startActivity(inten)
            }
        })
        food.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","food")
                startActivity(inten)
            }
        })
        transport.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","transport")
                startActivity(inten)
            }
        })
        travel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","travel")
                startActivity(inten)
            }
        })
        // The order of binding does not matter, since every listener is independent and differs
        // only in the string it sends.
        clothes.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","clothes")
                startActivity(inten)            }
        })
        // This is the last of the eight listeners. MainActivity receives the chosen name as a
        // String extra under the key "value".
        country.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                inten.putExtra("value","country")
                startActivity(inten)
            }
        })
    }
}
