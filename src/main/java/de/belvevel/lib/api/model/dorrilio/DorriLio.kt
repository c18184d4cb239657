/*
 * Maps a JSON array onto a list of PetItem entries for Jackson.
 */
package de.belvevel.lib.api.model.dorrilio

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DorriLio : ArrayList<PetItem>()
