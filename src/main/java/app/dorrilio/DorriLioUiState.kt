/*
 * Screen state: chosen pet, available pet types and optional error message id.
 */
package app.dorrilio

data class DorriLioUiState(
    val selectedPet: PetTypeItem? = null,
    val petTypes: List<PetTypeItem> = mutableListOf(),
    val errorMsgId: Int? = null,
)
