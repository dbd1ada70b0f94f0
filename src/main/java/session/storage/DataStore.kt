package session.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/** Keeps each value as JSON in the app's SharedPreferences. */
class DataStore @Inject constructor(@PublishedApi internal val sharedPreferences: SharedPreferences) {
    @PublishedApi
    internal val gson = Gson()

    inline fun <reified T> get(key: String): T? =
        sharedPreferences.getString(key, null)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /** A null value removes the key. */
    fun put(key: String, value: Any?) =
        sharedPreferences.edit().apply { if (value == null) remove(key) else putString(key, gson.toJson(value)) }.apply()
}
