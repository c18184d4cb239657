package pet

import petdata.HomePetSelectionDataSource
import ff.a0_2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HomeDorriLioRepositoryImpl(
    private val dataSource: HomePetSelectionDataSource
): HomeDorriLioRepository
{
    // Emits exactly one value, fetched on the context from a0_2.b().
    override suspend fun observeSelection(index: Int, first: String, second: String) = flow {
        emit(dataSource.observeSelection(index, first, second))
    }.flowOn(a0_2.b())
}
