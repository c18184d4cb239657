/*
 * Shows one pet image full screen from a URL passed in the intent, and closes when the left image
 * is tapped.
 */
package de.belvevel.lib.presentation.petprofile.petdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import app.binding.ImagePairBinding2

import coil3.load

class PetImageActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context?, url: String) {
            // A null context returns early, so the later safe call never meets null.
            if (context == null) return
            val intent = Intent(context, PetImageActivity::class.java)
            intent.putExtra("PET_IMAGE", url)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features and flags are set before super.onCreate and setContentView, because a
        // feature has to be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        super.onCreate(savedInstanceState)
        val binding = ImagePairBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val petImage = intent.getStringExtra("PET_IMAGE")

        // The URL is taken from the PET_IMAGE extra that start writes, and Coil loads it into the
        // right image.
        binding.rightImage.load(petImage)

        binding.leftImage.setOnClickListener {
            finish()
        }
    }
}
