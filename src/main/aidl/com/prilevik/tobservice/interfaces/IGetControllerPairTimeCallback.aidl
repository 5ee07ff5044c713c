package com.prilevik.tobservice.interfaces;

import com.prilevik.tobservice.enums.PBS_ControllerPairTimeEnum;

interface IGetControllerPairTimeCallback {
    void callBack(in PBS_ControllerPairTimeEnum pairTime);
}
