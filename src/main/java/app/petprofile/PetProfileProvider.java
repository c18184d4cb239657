package app.petprofile;

import java.util.List;

import app.core.PetProfileLabels;
import de.belvevel.lib.api.model.petprofile.profile.PetProfileResponse;
import retrofit2.Response;

/**
 * Holds the signed-in customer's pets from the last pets response, for the screens that adapt to
 * them (greeting, empty states). Null until a successful response arrives or after clearPets.
 */
public class PetProfileProvider {

  private List<PetProfileResponse> pets;

  public List<PetProfileResponse> getPets() {
    return pets;
  }

  /** A successful response replaces the pets; an unsuccessful one leaves none. */
  public void onPetsResponse(Response<List<PetProfileResponse>> response) {
    pets = response.isSuccessful() ? response.body() : null;
  }

  public void clearPets() {
    pets = null;
  }

  public boolean isDogOnly() {
    return hasOnly(PetProfileLabels.PetTypeCode.DOG.getType());
  }

  public boolean isCatOnly() {
    return hasOnly(PetProfileLabels.PetTypeCode.CAT.getType());
  }

  /** True when there is at least one pet and every pet is of the given type. */
  private boolean hasOnly(int petTypeId) {
    List<PetProfileResponse> current = pets;
    if (current == null || current.isEmpty()) {
      return false;
    }
    for (PetProfileResponse pet : current) {
      if (pet.getPetType().getId() != petTypeId) {
        return false;
      }
    }
    return true;
  }
}
