/*
 * Holds the current input source in Compose state, so composables that read getValue recompose
 * after setValue changes it.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceState (initialSource: InputSource, private val onChangeHandler: (Int) -> Unit) : InputSourceProvider {
    private val state = mutableStateOf(initialSource)

    override fun getValue(): InputSource = state.value
    fun setValue(inputSource: InputSource) {
        state.value = inputSource
    }

}
