/*
 * Adapts a stored tracker record into a Dispatch: its json text is parsed once into a JSONObject,
 * addData writes into that object, and data converts the object to a map on every read.
 */
package app.core2

import app.core.ErrorMessageFormatter
import app.prefs.IxnobexTracker
import app.prefs.JsonSerializer
import org.json.JSONObject

class JsonDispatch(json: IxnobexTracker) : Dispatch {
     override val id : String = json.id
     override val timestamp = json.timestamp
     private val payload : JSONObject = JsonSerializer.forJsonObject().deserializer().deserialize(json.json) as JSONObject

     override fun addData(data: Map<String, Any?>) {
          data.forEach{ (key, value) -> payload.put(key, value) }
     }

     override val data : Map<String, Any?>
          get() = ErrorMessageFormatter.toMap(payload)
}
