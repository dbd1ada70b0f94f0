/*
 * Runs each Retrofit service against a MockWebServer. It checks the exact path and query each call
 * sends, and how the canned JSON is parsed by Gson into its entity or map. Calls block through the
 * RxJava 2 adapter, so every call finishes before the next body is queued.
 */
package com.valvivo.digitallink.data.remote.rest

import com.valvivo.digitallink.data.remote.rest.model.*
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.*
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RestServicesTest {
    private val server = MockWebServer()
    /**
     * The base URL is the server root, so each service's relative path shows up unchanged in
     * takeRequest().path.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    private val digitalLink = retrofit.create(DigitalLinkService::class.java)

    @After
    fun shutdown() = server.shutdown()

    /**
     * Queues the body before making the call, then checks that the request taken carries exactly
     * the expected path and query; takeRequest blocks until that request arrives.
     */
    private fun <T> call(body: String, path: String, request: () -> T): T {
        server.enqueue(MockResponse().setBody(body))
        return request().also { assertEquals(path, server.takeRequest().path) }
    }

    @Test
    fun servicesGetTheirPathsAndParseTheBodiesOrFail() {
        assertEquals(ApiTranslationsResponseEntity(mapOf("doesNotMatch" to "No match")),
            call("""{"translations":{"doesNotMatch":"No match"}}""", "/v1/translations?languageTag=en-GB") {
                retrofit.create(ApiService::class.java).getTranslations("en-GB").blockingGet() })
        assertEquals(mapOf("version" to "2.3.0"), call("""{"version":"2.3.0"}""",
            "/v1/system/components/versions/digital-link/android/releases/latest?tenant=acme&environment=production") {
                retrofit.create(ConfigService::class.java).getLatestRelease("acme", "production").blockingGet() })
        assertEquals(HomeLayoutEntity("home", listOf("banners", "news")), call("""{"view":"home","components":["banners","news"]}""",
            "/v1/digital-link/ui/layouts/active?view=home") { digitalLink.getLayout("home").blockingGet() })
        assertEquals(BannersResponseEntity(listOf("a.png")), call("""{"banners":["a.png"]}""",
            "/v1/digital-link/ui/banners/mobile?view=home") { digitalLink.getBanner("home").blockingGet() })
        // A 503 makes the Single fail with an HttpException carrying that code, rather than
        // emitting a value.
        server.enqueue(MockResponse().setResponseCode(503))
        // await waits for the Single to end, and single also checks that exactly one error was
        // reported.
        assertEquals(503, (digitalLink.getLayout("home").test().await().errors().single() as HttpException).code())
    }
}
