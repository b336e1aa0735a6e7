/*
 * Shows a splash image and, after a delay, opens HolderActivity and finishes itself. The handler
 * drives the timing: onResume posts message 0, onPause removes it, and message 0 reaches
 * launchMain through the companion. When settings is null, the bundled image shows for 200 ms.
 * Otherwise settings supplies the delay in milliseconds, an image URL loaded with Glide, and an
 * action_url that a tap queues to open after the main screen.
 */
package com.draverio.ezanvakti

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import app.jvm.internal.LocaleHelper

class SplashActivity : AppCompatActivity() {
    var settings: Map<String, String>? = null

    var actionClicked = false

    /**
     * Message 0 ends the splash. Message 1 starts the frame animation on imageViewIcon, and throws
     * a cast exception if that drawable is not an AnimationDrawable.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> onHandlerTick(this@SplashActivity)
                1 -> (findViewById<ImageView>(R.id.imageViewIcon)
                        .drawable as AnimationDrawable).start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // settings starts null on each creation, so the first onResume takes the bundled-image
        // branch unless settings is assigned before it.
        settings = null

        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()

        val imageView = findViewById<ImageView>(R.id.imageView) as ImageView
        val preferences =
            getSharedPreferences("AYARLAR", Context.MODE_PRIVATE)
        LocaleHelper.applyLanguage( this, preferences )
        if (this.settings == null) {
            val options = BitmapFactory.Options()
            options.inSampleSize = 1
            options.inScaled = false
            options.inPurgeable = true
            try {
                // A decode failure is swallowed and leaves the view empty, but the 200 ms timer is
                // still posted below.
                val decodeResource = BitmapFactory.decodeResource(resources, R.drawable.ic_alem, options)
                val bd = BitmapDrawable(decodeResource)
                imageView.setImageDrawable(bd)
            } catch (e: Exception) {
            }
            this.handler.sendEmptyMessageDelayed(0, 200)
        } else {
            this.handler.sendEmptyMessageDelayed(
                0,
                this.settings!!["duration"]!!.toLong()
            )
            Glide.with(imageView).load(this.settings!!["resim_url"])
                .into(imageView)
            imageView.setOnClickListener { onSplashClicked(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing message 0 keeps a paused splash from launching the main screen. The next
        // onResume posts a fresh delay, so the wait restarts in full.
        this.handler.removeMessages(0)
    }

    fun launchMain() {
        val intent = Intent(this, HolderActivity::class.java)
        startActivity(intent)
        // The main screen starts first, so the action_url view opens on top of it.
        if (this.actionClicked) {
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(this.settings!!["action_url"])))
        }
        finish()
    }

    fun onSplashClicked(view: View) {
        this.actionClicked = true
    }

    companion object {
        fun onHandlerTick(activity: SplashActivity) {
            activity.launchMain()
        }
    }
}
