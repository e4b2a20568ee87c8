package com.common.game.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.common.game.data.repository.GameRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CommonViewModel : ViewModel() {
    private val gameRepository by lazy { GameRepository() }


    val feedbackLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    fun postFeedback(content: String, contact: String): Job =
        viewModelScope.launch(Dispatchers.IO) {
            gameRepository.postFeedback(content, contact)
                .collect(object : FlowCollector<Boolean?> {
                    override suspend fun emit(it: Boolean?) {
                        feedbackLiveData.postValue(it)
                    }
                })
        }


}
