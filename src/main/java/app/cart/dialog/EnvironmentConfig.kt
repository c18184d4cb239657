package app.cart.dialog

import app.contracts.Environment2
import app.core3.RouterHandler
import app.url.EnvironmentPicker

/**
 * Implementation of RouterHandler that provides the fixed production environment configuration.
 */
class EnvironmentConfig(private val environmentPicker: EnvironmentPicker? = null) : RouterHandler {
    /**
     * The custom URL picked in the EnvironmentPicker wins; else the fixed production one.
     */
    override fun getBaseUrl(): String = environmentPicker?.getCustomUrl()?.takeIf { it.isNotEmpty() } ?: "https://mobile-api-gateway.public.petshop.example"
    override fun getEnvironment(): Environment2 = Environment2.PROD
    /**
     * The argument is ignored, so getEnvironment() always returns PROD.
     */
    override fun setEnvironment(env: Environment2) {}
    override fun getDefaultEnvironment(): Environment2 = Environment2.PROD
    override fun getAppKey(): String = ""
}
