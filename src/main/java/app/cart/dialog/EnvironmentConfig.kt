package app.cart.dialog

import app.contracts.Environment2
import app.core3.RouterHandler

/**
 * Implementation of RouterHandler that provides the fixed production environment configuration.
 */
class EnvironmentConfig : RouterHandler {
    /**
     * The base URL is fixed and does not follow any environment.
     */
    override fun getBaseUrl(): String = "https://mobile-api-gateway.public.petshop.example"
    override fun getEnvironment(): Environment2 = Environment2.PROD
    /**
     * The argument is ignored, so getEnvironment() always returns PROD.
     */
    override fun setEnvironment(env: Environment2) {}
    override fun getDefaultEnvironment(): Environment2 = Environment2.PROD
    override fun getAppKey(): String = ""
}
