/*
 * Starts a JDK HttpServer on a free local port. For each request it records the method, URI and
 * Authorization header, then answers with the same small JSON body. The repository is built over a
 * real Retrofit ApiService aimed at that server, so each repository call's verb, path, query and
 * header are checked as they leave the client. JUnit creates a new instance for each test, so each
 * test gets its own server and request list, and stop shuts the server down afterwards.
 */
package co.talvelin.dvgdi.data.repository

import co.talvelin.dvgdi.data.remote.ApiService
import co.talvelin.dvgdi.domain.repository.RemoteRepository
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * RemoteDataRepository through the real Retrofit ApiService against a small local server: each
 * call reaches the endpoint its use case means, with the token as Authorization.
 */
class RemoteDataRepositoryTest {
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the system choose a free port, which server.address.port reads back for the base
     * URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
            // One body serves every endpoint: it gives count 3 where a count is read and is
            // otherwise unused.
            val body = """{"success": true, "response_code": 0, "data": {"count": 3}}""".toByteArray()
            // The declared length equals the body's byte count, so the client reads exactly these
            // bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val repository: RemoteRepository = RemoteDataRepository(
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun notificationCallsReachTheirEndpoints() = runBlocking {
        // The method names do not follow the endpoints: getCount sends the DELETE,
        // markAllAsReadByDate the read PUT, fetchOrder the unread PUT and getAll the paged GET.
        assertEquals(3, repository.getCount("Bearer t1", "n-7").data?.count)
        repository.markAllAsReadByDate("Bearer t1", "n-7")
        repository.fetchOrder("Bearer t1", "n-7")
        repository.getAll("Bearer t1", 2)
        repository.fetchUserConsent("Bearer t1")
        assertEquals(
            listOf(
                "DELETE /api/v1/users/notification/delete/n-7 Bearer t1",
                "PUT /api/v1/users/notification/read/n-7 Bearer t1",
                "PUT /api/v1/users/notification/unread/n-7 Bearer t1",
                "GET /api/v1/users/notification?page_no=2 Bearer t1",
                "GET /api/v1/users/user-consent Bearer t1"
            ),
            requests
        )
    }

    @Test
    fun attemptStatusSendsEntityTypeOnlyWhenGiven() = runBlocking {
        // With a null entity type, the query leaves out both entity_type and
        // course_reference_number, even though crs-1 is passed.
        repository.requestReset("Bearer t1", "ts-1", "combo-1", null, "crs-1")
        repository.requestReset("Bearer t1", "ts-1", "combo-1", "COURSE", "crs-1")
        assertEquals(
            listOf(
                "GET /api/v2/test-series/ts-1/attempt-status?combo_reference_number=combo-1 Bearer t1",
                "GET /api/v2/test-series/ts-1/attempt-status?combo_reference_number=combo-1&entity_type=COURSE&course_reference_number=crs-1 Bearer t1"
            ),
            requests
        )
    }
}
